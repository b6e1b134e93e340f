/*
 * Builds a new OkHttp client on each call, with a 30-second connect timeout and 120-second read
 * and write timeouts.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The HTTP client for connections to blockchain nodes.
 */
@U7Copyright
public class CustomConnectionBuilder
{
	public static OkHttpClient getCustomOkHttpClientInstance()
	{
		return new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(120, TimeUnit.SECONDS)
				.writeTimeout(120, TimeUnit.SECONDS)
				.build();
	}
}
