package com.ralrolix.models.report.report
