package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

public abstract class CommandProvider extends ContentProvider {
    
    private ArrayMap handlers;
    private boolean trusted;
    
    @Override
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        super.attachInfo(context, providerInfo);
    }
    
    @Override
    public final Bundle call(String name, String arg, Bundle extras) {
        Bundle result = null;
        if (handlers != null) {
            final BundleCommand handler = (BundleCommand) handlers.get(name);
            if (handler != null) {
                result = handler.handle(extras);
                if (result != null) {
                    // set-up result flag
                    result.putBoolean(":rs", true);
                } else {
                    result = new Bundle();
                    // set-up result flag
                    result.putBoolean(":rs", false);
                }
            }
        }
        
        if (result == null) {
            // fail result
            result = new Bundle();
            // set-up result flag
            result.putBoolean(":rs", false);
        }
        return result;
    }
    
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
    
    @Override
    public final String getType(Uri uri) {
        return "ipc_provider/*";
    }
    
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }
    
    @Override
    public boolean onCreate() {
        trusted = ProcessUtils.isMainProcess(getContext());
        handlers = new ArrayMap();
        return false;
    }
    
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
    
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
    
    public boolean registerHandler(String command, BundleCommand handler) {
        final boolean result;
        if (handlers.containsKey(command)) {
            result = false;
        } else {
            handlers.put(command, handler);
            result = true;
        }
        return result;
    }
}
