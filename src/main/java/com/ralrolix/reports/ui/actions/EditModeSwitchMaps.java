/*
 * Maps ActionType ordinals to case numbers when the class initializes: EditOrCopy is 1,
 * CopyToLocation is 2, TitleAndDescriprion is 3, and any other constant is 0.
 */
package com.ralrolix.reports.ui.actions;

import com.ralrolix.reports.selection.ActionType;

// Ordinal lookup table used by switch statements over report edit modes
public final class EditModeSwitchMaps
{
	/**
	 * The length comes from ActionType's values, so every ordinal written below fits.
	 */
	public static final int[] $SwitchMap$com$ralrolix$reports$menu$ReportEditMode = new int[ActionType.values().length];
	
	static
	{
		$SwitchMap$com$ralrolix$reports$menu$ReportEditMode[ActionType.EditOrCopy.ordinal()] = 1;
		$SwitchMap$com$ralrolix$reports$menu$ReportEditMode[ActionType.CopyToLocation.ordinal()] = 2;
		$SwitchMap$com$ralrolix$reports$menu$ReportEditMode[ActionType.TitleAndDescriprion.ordinal()] = 3;
	}
}
