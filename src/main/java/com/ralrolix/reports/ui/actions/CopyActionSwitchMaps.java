/*
 * Builds three ReportCopyMode lookup arrays at class initialization, and each one numbers a
 * different subset of copy modes in its own order. The same constant can therefore get different
 * numbers: CopyAsMy is 1 in the first table and 2 in the second and third.
 */
package com.ralrolix.reports.ui.actions;

import app.dashboard.model.ReportCopyMode;

// Ordinal lookup tables used by switch statements over report copy actions
public final class CopyActionSwitchMaps
{
	public static final int[] $SwitchMap$core$shared$data$report$enums$ReportCopyAction = new int[ReportCopyMode.values().length];
	public static final int[] $SwitchMap$core$shared$data$report$enums$ReportCopyAction$;
	public static final int[] $SwitchMap$core$shared$data$report$enums$ReportCopyAction$$;
	
	static
	{
		// Each constant is read once into a local variable and reused for all three arrays.
		ReportCopyMode copyAsMy = ReportCopyMode.CopyAsMy;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[copyAsMy.ordinal()] = 1;
		ReportCopyMode copyAsCompany = ReportCopyMode.CopyAsCompany;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[copyAsCompany.ordinal()] = 2;
		ReportCopyMode titleAndDescription = ReportCopyMode.TitleAndDescription;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[titleAndDescription.ordinal()] = 3;
		ReportCopyMode copyAsLocation = ReportCopyMode.CopyAsLocation;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction[copyAsLocation.ordinal()] = 4;
		// Only CopyAsCompany and CopyAsMy are listed here, so TitleAndDescription and
		// CopyAsLocation read as 0.
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$ = new int[ReportCopyMode.values().length];
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$[copyAsCompany.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$[copyAsMy.ordinal()] = 2;
		// This table puts TitleAndDescription first at 1 and CopyAsLocation last at 4.
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$$ = new int[ReportCopyMode.values().length];
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$$[titleAndDescription.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$$[copyAsMy.ordinal()] = 2;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$$[copyAsCompany.ordinal()] = 3;
		$SwitchMap$core$shared$data$report$enums$ReportCopyAction$$[copyAsLocation.ordinal()] = 4;
	}
}
