/*
 * Carries a report's chosen file type, with content type and paper size held as Option values
 * where None means nothing is chosen.
 */
package com.ralrolix.reports.items

import app.functional.Option
import com.ralrolix.models.schedules.FileContentType
import com.ralrolix.models.schedules.ReportingFileType

data class ReportFileMetaData(val reportId: String,
                              val fileType: ReportingFileType,
                              val contentType: Option<FileContentType>,
                              val paperSize: Option<String>)
