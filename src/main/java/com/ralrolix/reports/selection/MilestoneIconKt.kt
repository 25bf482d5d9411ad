/*
 * Maps each LeadStatus to its milestone drawable. None and Unassigned share one icon, and Dead
 * uses the cancelled icon. The when has no else branch, so it compiles only while these branches
 * cover every LeadStatus case.
 */
package com.ralrolix.reports.selection

import app.dashboard.model.LeadStatus
import com.ralrolix.reports.R

fun LeadStatus.milestoneIconRes():Int{
    return when(this){
       LeadStatus.None -> R.drawable.ic_milestone_unnassigned
       LeadStatus.Unassigned -> R.drawable.ic_milestone_unnassigned
       LeadStatus.Lead -> R.drawable.ic_milestone_lead
       LeadStatus.Prospect->R.drawable.ic_milestone_prospect
       LeadStatus.Approved->R.drawable.ic_milestone_approved
       LeadStatus.Completed->R.drawable.ic_milestone_complete
       LeadStatus.Invoiced->R.drawable.ic_milestone_invoiced
       LeadStatus.Dead->R.drawable.ic_milestone_cancelled
       LeadStatus.Closed->R.drawable.ic_milestone_closed
    }
}
