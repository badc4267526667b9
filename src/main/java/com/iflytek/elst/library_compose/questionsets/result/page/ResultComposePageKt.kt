package com.iflytek.elst.library_compose.questionsets.result.page
