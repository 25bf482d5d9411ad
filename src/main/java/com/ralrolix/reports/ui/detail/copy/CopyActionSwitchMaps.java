package com.ralrolix.reports.ui.detail.copy;

import core.shared.data.report.enums.ReportCopyAction;

// Ordinal lookup table used by switch statements over report copy actions
public final class CopyActionSwitchMaps
{
	/**
	 * CopyAsMy, CopyAsCompany and TitleAndDescription map to 1 to 3. CopyAsLocation and any other
	 * action read 0 here.
	 */
	public static final int[] $SwitchMap$core$shared$data$report$enums$ReportCopyAction = new int[ReportCopyAction.values().length];
	
	static
	{
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[ReportCopyAction.CopyAsMy.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[ReportCopyAction.CopyAsCompany.ordinal()] = 2;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[ReportCopyAction.TitleAndDescription.ordinal()] = 3;
	}
}
