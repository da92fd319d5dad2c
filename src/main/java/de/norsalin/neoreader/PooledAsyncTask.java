/*
 * Runs the task on AsyncTask's shared thread pool on API 11 and later, where plain execute runs
 * tasks one at a time; earlier versions use execute.
 */
package de.norsalin.neoreader;

import android.os.AsyncTask;
import android.os.Build;

public abstract class PooledAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{

	public AsyncTask<Params, Progress, Result> executePooled(Params... params) 
	{
		if (Build.VERSION.SDK_INT >= 11)
			return super.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		else
			return super.execute(params);
	}
}
