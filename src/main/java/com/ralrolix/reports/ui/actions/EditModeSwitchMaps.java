package com.ralrolix.reports.ui.actions;

import com.ralrolix.reports.menu.ReportEditMode;

// Ordinal lookup table used by switch statements over report edit modes
public final class EditModeSwitchMaps
{
	/**
	 * EditOrCopy, CopyToLocation and TitleAndDescriprion take 1 to 3. Any other edit mode reads 0.
	 */
	public static final int[] $SwitchMap$com$ralrolix$reports$menu$ReportEditMode = new int[ReportEditMode.values().length];
	
	static
	{
		$SwitchMap$com$ralrolix$reports$menu$ReportEditMode[ReportEditMode.EditOrCopy.ordinal()] = 1;
		$SwitchMap$com$ralrolix$reports$menu$ReportEditMode[ReportEditMode.CopyToLocation.ordinal()] = 2;
		$SwitchMap$com$ralrolix$reports$menu$ReportEditMode[ReportEditMode.TitleAndDescriprion.ordinal()] = 3;
	}
}
