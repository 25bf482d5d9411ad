package com.ralrolix.models.dashboard
