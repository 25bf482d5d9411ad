/*
 * Maps ReportCopyMode ordinals to case numbers at class initialization: CopyAsMy is 1,
 * CopyAsCompany is 2 and TitleAndDescription is 3.
 */
package com.ralrolix.reports.ui.detail.copy;

import app.dashboard.model.ReportCopyMode;

// Ordinal lookup table used by switch statements over report copy actions
public final class CopyActionSwitchMaps
{
	public static final int[] $SwitchMap$core$shared$data$report$enums$ReportCopyAction = new int[ReportCopyMode.values().length];
	
	static
	{
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[ReportCopyMode.CopyAsMy.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[ReportCopyMode.CopyAsCompany.ordinal()] = 2;
		// CopyAsLocation is not listed, so it and any other unlisted mode read as 0.
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[ReportCopyMode.TitleAndDescription.ordinal()] = 3;
	}
}
