package com.ralrolix.models
