package com.community.retrofit

/** The community API's results are the app API's: one NetworkResponse and its call adapter. */
typealias NetworkResponse<S, E> = com.galridex.reader.retrofit.NetworkResponse<S, E>

typealias ErrorResponse = com.galridex.reader.retrofit.ErrorResponse
