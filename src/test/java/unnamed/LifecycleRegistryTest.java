/*
 * Checks a lifecycle registry in two ways: directly, through the fixed event-to-state table and
 * its setters, and inside Robolectric activities, where an installed report fragment drives the
 * registry as the activity runs through its callbacks. The two host activities differ only in
 * which interface exposes the registry, so both of the fragment's ways of finding the host get
 * exercised. The legacy host also installs twice, to show that a repeat install adds no second
 * fragment.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleRegistryTest {
    /** Host reached through LegacyHost.getHost(). */
    public static class LegacyActivity extends Activity implements LegacyHost {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            LifecycleReportFragment.install(this);
            // The second install is deliberate: the test below expects exactly one fragment
            // afterwards, so install has to notice the one already added.
            LifecycleReportFragment.install(this);
        }
        @Override public LifecycleRegistry getHost() { return registry; }
        @Override public ItemSource getLifecycle() { return registry; }
    }

    /** Host reached through LifecycleOwner.getLifecycle(). */
    public static class OwnerActivity extends Activity implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            LifecycleReportFragment.install(this);
        }
        @Override public ItemSource getLifecycle() { return registry; }
    }

    @Test
    public void eventsMapToStatesAndSetCurrentStateMoves() {
        // Each event maps to the state it leaves the host in, so paired events share a state:
        // ON_CREATE and ON_STOP both give CREATED, and ON_START and ON_PAUSE both give STARTED.
        assertEquals(LifecycleState.CREATED, LifecycleRegistry.stateAfter(LifecycleEvent.ON_CREATE));
        assertEquals(LifecycleState.CREATED, LifecycleRegistry.stateAfter(LifecycleEvent.ON_STOP));
        assertEquals(LifecycleState.STARTED, LifecycleRegistry.stateAfter(LifecycleEvent.ON_START));
        assertEquals(LifecycleState.STARTED, LifecycleRegistry.stateAfter(LifecycleEvent.ON_PAUSE));
        assertEquals(LifecycleState.RESUMED, LifecycleRegistry.stateAfter(LifecycleEvent.ON_RESUME));
        assertEquals(LifecycleState.DESTROYED, LifecycleRegistry.stateAfter(LifecycleEvent.ON_DESTROY));
        // ON_ANY names no single transition, so stateAfter has to reject it with
        // IllegalArgumentException; fail() catches a silent return.
        try {
            LifecycleRegistry.stateAfter(LifecycleEvent.ON_ANY);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // The owner only feeds the registry's constructor; this test never reads the null its
        // getLifecycle returns.
        LifecycleOwner owner = () -> null;
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        assertEquals(LifecycleState.INITIALIZED, registry.getDelegate());
        // setCurrentState jumps straight from INITIALIZED to RESUMED, and a later ON_STOP lands on
        // CREATED, the state stateAfter gives for that event.
        registry.setCurrentState(LifecycleState.RESUMED);
        assertEquals(LifecycleState.RESUMED, registry.getDelegate());
        registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        assertEquals(LifecycleState.CREATED, registry.getDelegate());
    }

    @Test
    public void reportFragmentDispatchesActivityLifecycleToHost() {
        ActivityController<LegacyActivity> legacy = Robolectric.buildActivity(LegacyActivity.class).create();
        LifecycleRegistry registry = legacy.get().registry;
        // Exactly one fragment, despite the double install in LegacyActivity.onCreate.
        assertEquals(1, legacy.get().getFragmentManager().getFragments().size());
        // After create alone the fragment has already pushed ON_CREATE, so the state is CREATED
        // rather than INITIALIZED.
        assertEquals(LifecycleState.CREATED, registry.getDelegate());
        legacy.start().resume();
        assertEquals(LifecycleState.RESUMED, registry.getDelegate());
        legacy.pause();
        assertEquals(LifecycleState.STARTED, registry.getDelegate());
        legacy.stop();
        assertEquals(LifecycleState.CREATED, registry.getDelegate());
        legacy.destroy();
        assertEquals(LifecycleState.DESTROYED, registry.getDelegate());

        // setup() runs create, start and resume in one call, so the registry reached through
        // getLifecycle ends at RESUMED.
        ActivityController<OwnerActivity> owner = Robolectric.buildActivity(OwnerActivity.class).setup();
        assertEquals(LifecycleState.RESUMED, owner.get().registry.getDelegate());
    }
}
