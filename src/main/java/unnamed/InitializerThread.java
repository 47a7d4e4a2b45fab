package unnamed;

import android.content.Context;

public final class InitializerThread extends Thread {
    
    final Initializer owner;
    final Context context;
    
    public InitializerThread(Initializer owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public final void run() {
        this.owner.initialize(context);
        Initializer.notifyDone(this.owner);
    }
}
