/*
 * Turns an inflated view and its Android layout resource id into the matching data binding object
 * for 35 layouts, and maps a view's tag string back to a layout id. A layout id is first
 * translated through a static sparse table to a local number from 1 to 35. That number selects one
 * switch case, which checks the view's tag and constructs one binding class. A second table, built
 * lazily in a nested holder class, maps tag strings back to layout ids. The constants, both tables
 * and the switch cases must list the same layouts and tag strings, or lookups return null or 0.
 */
package com.ralrolix.reports;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.binding.ReportsSectionsBinding;
import com.ralrolix.reports.binding.FilterListBindingImpl;
import com.ralrolix.reports.binding.FavoriteItemBinding;
import com.ralrolix.reports.binding.CalculationsBinding;
import com.ralrolix.reports.binding.DialogHeaderBinding;
import com.ralrolix.reports.binding.RecipientsBinding;
import com.ralrolix.reports.binding.ChartItemBinding;
import com.ralrolix.reports.binding.LocationPanelBinding;
import com.ralrolix.reports.binding.ReportSummaryDividerBinding;
import com.ralrolix.reports.binding.HeadingLabelBinding;
import com.ralrolix.reports.binding.ReportDetailItemBinding;
import com.ralrolix.reports.binding.ReportVersionItemBinding;
import com.ralrolix.reports.binding.ReportActionsBinding;
import com.ralrolix.reports.binding.ReportFavoriteListBinding;
import com.ralrolix.reports.binding.ReportTextGuidelineBinding;
import com.ralrolix.reports.binding.GroupTypeBinding;
import com.ralrolix.reports.binding.ReportFragmentBinding;
import com.ralrolix.reports.binding.VisualizationLayoutBinding;
import com.ralrolix.reports.binding.ActionsBinding;
import com.ralrolix.reports.binding.ColumnEditBinding;
import com.ralrolix.reports.binding.ScheduleIntervalBinding;
import com.ralrolix.reports.binding.ReportsListBinding;
import com.ralrolix.reports.binding.CopyReportBinding;
import com.ralrolix.reports.binding.FilterConditionBinding;
import com.ralrolix.reports.binding.LocationActionsBinding;
import com.ralrolix.reports.binding.ReportActionsBinding3;
import com.ralrolix.reports.binding.ReportTitleBinding2;
import com.ralrolix.reports.binding.ScheduleActionsBinding;
import com.ralrolix.reports.binding.EmailMessageBinding;
import com.ralrolix.reports.binding.LabelViewsBindingImpl;
import com.ralrolix.reports.binding.DashboardContainerBinding;
import com.ralrolix.reports.binding.DashboardBinding;
import com.ralrolix.reports.binding.ReportEditBinding;
import com.ralrolix.reports.binding.ReportTitleBinding;
import com.ralrolix.reports.binding.SortColumnsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run densely from 1 to 35 with no gaps. 0 is kept free because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads 0 as a layout not handled here.
   * A new layout needs a fresh positive number here, an entry in each lookup table and its own
   * switch case.
   */
  private static final int LAYOUT_CONTROLLERCHARTOPTIONS = 1;

  private static final int LAYOUT_CONTROLLERCOPYCOMPANYDASHBOARD = 2;

  private static final int LAYOUT_CONTROLLERCOPYLOCATIONDASHBOARD = 3;

  private static final int LAYOUT_CONTROLLERCOPYLOCATIONREPORT = 4;

  private static final int LAYOUT_CONTROLLERCREATENEWREPORT = 5;

  private static final int LAYOUT_CONTROLLERDASHBOARDACTIONS = 6;

  private static final int LAYOUT_CONTROLLERDASHBOARDMAIN = 7;

  private static final int LAYOUT_CONTROLLEREDITREPORT = 8;

  private static final int LAYOUT_CONTROLLERMODIFYCOLUMN = 9;

  private static final int LAYOUT_CONTROLLERMODIFYDASHBOARD = 10;

  private static final int LAYOUT_CONTROLLERMODIFYFILTER = 11;

  private static final int LAYOUT_CONTROLLERREPORTACTIONS = 12;

  private static final int LAYOUT_CONTROLLERSCHEDULEACTIONS = 13;

  private static final int LAYOUT_CONTROLLERSCHEDULEREPORT = 14;

  /**
   * The numbers follow the alphabetical order of the layout names, so list_item_ layouts take 15
   * to 20 and view_ layouts take 21 to 35. Both tables and the switch use the same order, which
   * makes them easy to compare line by line.
   */
  private static final int LAYOUT_LISTITEMDASHBOARD = 15;

  private static final int LAYOUT_LISTITEMFILTER = 16;

  private static final int LAYOUT_LISTITEMREPORT = 17;

  private static final int LAYOUT_LISTITEMREPORTVERSION = 18;

  private static final int LAYOUT_LISTITEMREPORTWITHFORMAT = 19;

  private static final int LAYOUT_LISTITEMTOPLIST = 20;

  private static final int LAYOUT_VIEWCHARTOPTIONS = 21;

  private static final int LAYOUT_VIEWCOLUMNS = 22;

  private static final int LAYOUT_VIEWDASHBOARDDETAILS = 23;

  private static final int LAYOUT_VIEWDASHBOARDLOCATION = 24;

  private static final int LAYOUT_VIEWEDITREPORTDETAILS = 25;

  private static final int LAYOUT_VIEWEMAILMESSAGE = 26;

  private static final int LAYOUT_VIEWFILTERS = 27;

  private static final int LAYOUT_VIEWGROUP = 28;

  private static final int LAYOUT_VIEWRECIPIENTS = 29;

  private static final int LAYOUT_VIEWREPORTLOCATIONS = 30;

  private static final int LAYOUT_VIEWREPORTPARAMETERS = 31;

  private static final int LAYOUT_VIEWREPORTTITLE = 32;

  private static final int LAYOUT_VIEWREPORTSFORMATS = 33;

  private static final int LAYOUT_VIEWSCHEDULEACTIONS = 34;

  private static final int LAYOUT_VIEWSCHEDULEFREQUENCY = 35;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. The initial capacity of
   * 35 matches the 35 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Filled once during class initialization, before any method of this class can run. The order
    // of the puts does not matter, because SparseIntArray keeps its keys sorted and finds them by
    // binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_chart_options, LAYOUT_CONTROLLERCHARTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_copy_company_dashboard, LAYOUT_CONTROLLERCOPYCOMPANYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_copy_location_dashboard, LAYOUT_CONTROLLERCOPYLOCATIONDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_copy_location_report, LAYOUT_CONTROLLERCOPYLOCATIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_create_new_report, LAYOUT_CONTROLLERCREATENEWREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_dashboard_actions, LAYOUT_CONTROLLERDASHBOARDACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_dashboard_main, LAYOUT_CONTROLLERDASHBOARDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_edit_report, LAYOUT_CONTROLLEREDITREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_modify_column, LAYOUT_CONTROLLERMODIFYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_modify_dashboard, LAYOUT_CONTROLLERMODIFYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_modify_filter, LAYOUT_CONTROLLERMODIFYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_report_actions, LAYOUT_CONTROLLERREPORTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_schedule_actions, LAYOUT_CONTROLLERSCHEDULEACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_schedule_report, LAYOUT_CONTROLLERSCHEDULEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dashboard, LAYOUT_LISTITEMDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_filter, LAYOUT_LISTITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_report, LAYOUT_LISTITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_report_version, LAYOUT_LISTITEMREPORTVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_report_with_format, LAYOUT_LISTITEMREPORTWITHFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_top_list, LAYOUT_LISTITEMTOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chart_options, LAYOUT_VIEWCHARTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_columns, LAYOUT_VIEWCOLUMNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dashboard_details, LAYOUT_VIEWDASHBOARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dashboard_location, LAYOUT_VIEWDASHBOARDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edit_report_details, LAYOUT_VIEWEDITREPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_email_message, LAYOUT_VIEWEMAILMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filters, LAYOUT_VIEWFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group, LAYOUT_VIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recipients, LAYOUT_VIEWRECIPIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_locations, LAYOUT_VIEWREPORTLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_parameters, LAYOUT_VIEWREPORTPARAMETERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_title, LAYOUT_VIEWREPORTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reports_formats, LAYOUT_VIEWREPORTSFORMATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_actions, LAYOUT_VIEWSCHEDULEACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_frequency, LAYOUT_VIEWSCHEDULEFREQUENCY);
  }

  /**
   * Returns a new list holding one mapper, taken from the data binding library's base adapters
   * package; the list capacity of 1 matches that single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout id is not one of the 35 in the table, and in that case the view's
   * tag is never read. For a known layout, the view must carry a tag equal to that layout's
   * "layout/<name>_0" string. A null tag raises RuntimeException, and any other tag raises
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
    // Example: R.layout.view_filters yields 27, which selects the LAYOUT_VIEWFILTERS case, while
    // an id missing from the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every case below either returns a binding or throws, so the final return null is reached
    // only when this test fails.
    if(localizedLayoutId > 0) {
      // The tag is fetched only after the layout is known to be handled here, so an untagged view
      // of an unknown layout still just gets null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as a plain RuntimeException, while a wrong tag is an
        // IllegalArgumentException, so a caller that catches only IllegalArgumentException will
        // not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow layout names: controller_chart_options yields
      // LabelViewsBindingImpl and view_group yields CalculationsBinding, so read each case body to
      // see which class a layout gets. Each call constructs a new binding from the given component
      // and view.
      switch(localizedLayoutId) {
        case  LAYOUT_CONTROLLERCHARTOPTIONS: {
          // The literal is on the left of equals, and the match is exact, so a tag of another type
          // or a string with another suffix, such as "layout/controller_chart_options_1", falls
          // through to the throw.
          if ("layout/controller_chart_options_0".equals(tag)) {
            return new LabelViewsBindingImpl(c, view);
          }
          // The message carries both the layout name and the tag received, which shows which
          // layout and tag disagree.
          throw new IllegalArgumentException("The tag for controller_chart_options is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCOPYCOMPANYDASHBOARD: {
          if ("layout/controller_copy_company_dashboard_0".equals(tag)) {
            return new DashboardContainerBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_copy_company_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCOPYLOCATIONDASHBOARD: {
          if ("layout/controller_copy_location_dashboard_0".equals(tag)) {
            return new DashboardBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_copy_location_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCOPYLOCATIONREPORT: {
          if ("layout/controller_copy_location_report_0".equals(tag)) {
            return new ReportEditBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_copy_location_report is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCREATENEWREPORT: {
          if ("layout/controller_create_new_report_0".equals(tag)) {
            return new ReportTitleBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_create_new_report is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERDASHBOARDACTIONS: {
          if ("layout/controller_dashboard_actions_0".equals(tag)) {
            return new ReportActionsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_dashboard_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERDASHBOARDMAIN: {
          if ("layout/controller_dashboard_main_0".equals(tag)) {
            return new ReportFavoriteListBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_dashboard_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLEREDITREPORT: {
          if ("layout/controller_edit_report_0".equals(tag)) {
            return new ReportFragmentBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_edit_report is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMODIFYCOLUMN: {
          if ("layout/controller_modify_column_0".equals(tag)) {
            return new ColumnEditBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_modify_column is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMODIFYDASHBOARD: {
          if ("layout/controller_modify_dashboard_0".equals(tag)) {
            return new ReportsListBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_modify_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMODIFYFILTER: {
          if ("layout/controller_modify_filter_0".equals(tag)) {
            return new FilterConditionBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_modify_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERREPORTACTIONS: {
          if ("layout/controller_report_actions_0".equals(tag)) {
            return new ReportActionsBinding3(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_report_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERSCHEDULEACTIONS: {
          if ("layout/controller_schedule_actions_0".equals(tag)) {
            return new ScheduleActionsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_schedule_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERSCHEDULEREPORT: {
          if ("layout/controller_schedule_report_0".equals(tag)) {
            return new ReportsSectionsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for controller_schedule_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDASHBOARD: {
          if ("layout/list_item_dashboard_0".equals(tag)) {
            return new FavoriteItemBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFILTER: {
          if ("layout/list_item_filter_0".equals(tag)) {
            return new DialogHeaderBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for list_item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREPORT: {
          if ("layout/list_item_report_0".equals(tag)) {
            return new ChartItemBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for list_item_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREPORTVERSION: {
          if ("layout/list_item_report_version_0".equals(tag)) {
            return new ReportSummaryDividerBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for list_item_report_version is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREPORTWITHFORMAT: {
          if ("layout/list_item_report_with_format_0".equals(tag)) {
            return new ReportDetailItemBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for list_item_report_with_format is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOPLIST: {
          if ("layout/list_item_top_list_0".equals(tag)) {
            return new ReportTextGuidelineBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for list_item_top_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHARTOPTIONS: {
          if ("layout/view_chart_options_0".equals(tag)) {
            return new VisualizationLayoutBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_chart_options is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLUMNS: {
          if ("layout/view_columns_0".equals(tag)) {
            return new SortColumnsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_columns is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDASHBOARDDETAILS: {
          if ("layout/view_dashboard_details_0".equals(tag)) {
            return new CopyReportBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_dashboard_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDASHBOARDLOCATION: {
          if ("layout/view_dashboard_location_0".equals(tag)) {
            return new LocationActionsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_dashboard_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITREPORTDETAILS: {
          if ("layout/view_edit_report_details_0".equals(tag)) {
            return new ReportTitleBinding2(c, view);
          }
          throw new IllegalArgumentException("The tag for view_edit_report_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMAILMESSAGE: {
          if ("layout/view_email_message_0".equals(tag)) {
            return new EmailMessageBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_email_message is invalid. Received: " + tag);
        }
        // Worked case: layout id R.layout.view_filters with tag "layout/view_filters_0" returns a
        // new FilterListBindingImpl. The same id with tag "layout/view_filters" throws
        // IllegalArgumentException, whose message ends with "Received: layout/view_filters".
        case  LAYOUT_VIEWFILTERS: {
          if ("layout/view_filters_0".equals(tag)) {
            return new FilterListBindingImpl(c, view);
          }
          throw new IllegalArgumentException("The tag for view_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUP: {
          if ("layout/view_group_0".equals(tag)) {
            return new CalculationsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECIPIENTS: {
          if ("layout/view_recipients_0".equals(tag)) {
            return new RecipientsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_recipients is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTLOCATIONS: {
          if ("layout/view_report_locations_0".equals(tag)) {
            return new LocationPanelBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_report_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTPARAMETERS: {
          if ("layout/view_report_parameters_0".equals(tag)) {
            return new HeadingLabelBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_report_parameters is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTTITLE: {
          if ("layout/view_report_title_0".equals(tag)) {
            return new ReportVersionItemBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_report_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPORTSFORMATS: {
          if ("layout/view_reports_formats_0".equals(tag)) {
            return new GroupTypeBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_reports_formats is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCHEDULEACTIONS: {
          if ("layout/view_schedule_actions_0".equals(tag)) {
            return new ActionsBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_actions is invalid. Received: " + tag);
        }
        // Local number 35 is the end of the dense range. A layout added after it needs a new
        // constant 36 and a matching case, because the switch has no default branch and an
        // unmatched number would fall through to return null.
        case  LAYOUT_VIEWSCHEDULEFREQUENCY: {
          if ("layout/view_schedule_frequency_0".equals(tag)) {
            return new ScheduleIntervalBinding(c, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_frequency is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that the table maps to 0, meaning layouts this mapper does not
    // handle.
    return null;
  }

  /**
   * Handles a layout given as an array of views. It returns null for a null or empty array.
   * Otherwise it looks up the layout and, for a known one, checks only the first view's tag,
   * throwing RuntimeException if that tag is null. No branch builds a binding, so every call that
   * does not throw returns null, even for the 35 known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table, and the same rule that 0 means not handled here, as the single-view
    // overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works opposite to the table lookup: the tag "layout/view_group_0" gives R.layout.view_group.
   * It returns 0 for a null tag or for any tag not in the map, the same value the other methods
   * treat as not handled here.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here starts its class initialization on first use, so the map is
    // built only when getLayoutId first gets a non-null tag. JVM class initialization rules make
    // that build happen once, even across threads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose only role is to put off building the tag map until it is first read; it is
   * never instantiated.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 35 gives a HashMap table of 64 buckets with a resize threshold of 48
     * under the default 0.75 load factor, so the 35 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key must match, character for character, the tag string tested in the matching
      // getDataBinder case, and each value must be the same R.layout id put in
      // INTERNAL_LAYOUT_ID_LOOKUP. Then a tag passed through getLayoutId and then getDataBinder
      // reaches the case that accepts it.
      sKeys.put("layout/controller_chart_options_0", R.layout.controller_chart_options);
      sKeys.put("layout/controller_copy_company_dashboard_0", R.layout.controller_copy_company_dashboard);
      sKeys.put("layout/controller_copy_location_dashboard_0", R.layout.controller_copy_location_dashboard);
      sKeys.put("layout/controller_copy_location_report_0", R.layout.controller_copy_location_report);
      sKeys.put("layout/controller_create_new_report_0", R.layout.controller_create_new_report);
      sKeys.put("layout/controller_dashboard_actions_0", R.layout.controller_dashboard_actions);
      sKeys.put("layout/controller_dashboard_main_0", R.layout.controller_dashboard_main);
      sKeys.put("layout/controller_edit_report_0", R.layout.controller_edit_report);
      sKeys.put("layout/controller_modify_column_0", R.layout.controller_modify_column);
      sKeys.put("layout/controller_modify_dashboard_0", R.layout.controller_modify_dashboard);
      sKeys.put("layout/controller_modify_filter_0", R.layout.controller_modify_filter);
      sKeys.put("layout/controller_report_actions_0", R.layout.controller_report_actions);
      sKeys.put("layout/controller_schedule_actions_0", R.layout.controller_schedule_actions);
      sKeys.put("layout/controller_schedule_report_0", R.layout.controller_schedule_report);
      sKeys.put("layout/list_item_dashboard_0", R.layout.list_item_dashboard);
      sKeys.put("layout/list_item_filter_0", R.layout.list_item_filter);
      sKeys.put("layout/list_item_report_0", R.layout.list_item_report);
      sKeys.put("layout/list_item_report_version_0", R.layout.list_item_report_version);
      sKeys.put("layout/list_item_report_with_format_0", R.layout.list_item_report_with_format);
      sKeys.put("layout/list_item_top_list_0", R.layout.list_item_top_list);
      sKeys.put("layout/view_chart_options_0", R.layout.view_chart_options);
      sKeys.put("layout/view_columns_0", R.layout.view_columns);
      sKeys.put("layout/view_dashboard_details_0", R.layout.view_dashboard_details);
      sKeys.put("layout/view_dashboard_location_0", R.layout.view_dashboard_location);
      sKeys.put("layout/view_edit_report_details_0", R.layout.view_edit_report_details);
      sKeys.put("layout/view_email_message_0", R.layout.view_email_message);
      sKeys.put("layout/view_filters_0", R.layout.view_filters);
      sKeys.put("layout/view_group_0", R.layout.view_group);
      sKeys.put("layout/view_recipients_0", R.layout.view_recipients);
      sKeys.put("layout/view_report_locations_0", R.layout.view_report_locations);
      sKeys.put("layout/view_report_parameters_0", R.layout.view_report_parameters);
      sKeys.put("layout/view_report_title_0", R.layout.view_report_title);
      sKeys.put("layout/view_reports_formats_0", R.layout.view_reports_formats);
      sKeys.put("layout/view_schedule_actions_0", R.layout.view_schedule_actions);
      sKeys.put("layout/view_schedule_frequency_0", R.layout.view_schedule_frequency);
    }
  }
}
