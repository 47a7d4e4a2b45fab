/*
 * Content provider that does no data work, since all its data methods return null or 0, and
 * instead acts as a start-up hook. Android creates providers before Application.onCreate, so its
 * onCreate runs the agreement check first and caches the result in a static flag. The check passes
 * when a context with resources can load the bl_disagree string; on failure, onCreate and init
 * also kill the process. CoreApp later reads the flag through ensureInitialized.
 */
package com.lorsaza.gphone.base.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import unnamed.ProcessUtils;
import unnamed.ResourceIds;

public final class blAppInitProvider extends ContentProvider {
	private static Boolean initialized;

	public final static boolean init(Context ctx) {
		return updateInitialized(ctx, true);
	}

	private final static boolean checkAgreement(final Context ctx, final boolean killIfNeed) {
		boolean agree = true;
		if (ctx == null || ctx.getResources() == null) {
			agree = false;
		} else {
			try {
				ctx.getString(ResourceIds.bl_disagree);
			} catch (Exception e) {
				agree = false;
			}
		}

		if (!agree && killIfNeed) {
			ProcessUtils.killProcess();
		}

		return agree;
	}

	public final static synchronized boolean ensureInitialized(final Context ctx) {
		// Re-runs the check without killing when nothing is cached yet or the cached result was
		// true; a cached false is returned as is, so only onCreate or init can kill the process.
		if (initialized == null || initialized.booleanValue()) {
			updateInitialized(ctx, false);
		}

		return initialized;
	}

	private final static boolean updateInitialized(final Context ctx, final boolean killIfNeed) {
		final boolean init = checkAgreement(ctx, killIfNeed);

		synchronized (blAppInitProvider.class) {
			initialized = init;
		}

		return init;
	}

	@Override
	public final void attachInfo(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public final boolean onCreate() {
		updateInitialized(getContext(), true);

		return false;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
