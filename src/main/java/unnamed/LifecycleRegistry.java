package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class LifecycleRegistry extends ItemSource {
    
    /**
     * Observers with their current states.
     */
    private KeyRegistry observers = new KeyRegistry();
    /**
     * Current state
     */
    private LifecycleState state;
    /**
     * The provider that owns this lifecycle, held weakly.
     */
    private final WeakReference owner;
    
    private int addCount = 0;
    private boolean handlingEvent = false;
    // set when the state changes while events are being dispatched
    private boolean newEventOccurred = false;
    
    // states of the observers currently being dispatched to
    private ArrayList parentStates = new ArrayList<>();
    
    public LifecycleRegistry(LifecycleOwner provider) {
        owner = new WeakReference<>(provider);
        state = LifecycleState.INITIALIZED;
    }

    static LifecycleState stateAfter(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return LifecycleState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecycleState.STARTED;
            case ON_RESUME:
                return LifecycleState.RESUMED;
            case ON_DESTROY:
                return LifecycleState.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value "
                        + event);
        }
    }

    private void popParentState() {
        parentStates.remove(parentStates.size() - 1);
    }
    
    private void pushParentState(LifecycleState state) {
        parentStates.add(state);
    }
    
    private void backwardPass() {
        final NodeList source = this.observers;
        final NodeListIterator ascending = new NodeListIterator(source, (byte) 0);
        source.iterators.put(ascending, false);
        // raise each observer up to the current state
        while (ascending.hasNext()
                && !newEventOccurred) {
            Map.Entry observer = (Map.Entry) ascending.next();
            MinValueTracker tracker = (MinValueTracker) observer.getValue();
            while ((tracker.minValue.compareTo(this.state) < 0 && !newEventOccurred
                    && this.observers.contains(observer.getKey()))) {
                pushParentState(tracker.minValue);
                final LifecycleState state = tracker.minValue;
                final LifecycleEvent event;
                switch (state) {
                    case INITIALIZED:
                    case DESTROYED:
                        event = LifecycleEvent.ON_CREATE;
                        break;
                    case CREATED:
                        event = LifecycleEvent.ON_START;
                        break;
                    case STARTED:
                        event = LifecycleEvent.ON_RESUME;
                        break;
                    case RESUMED:
                        throw new IllegalArgumentException();
                    default:
                        throw new IllegalArgumentException("Unexpected state value " + state);
                }
                tracker.update(event);
                popParentState();
            }
        }
    }
    
    @Override
    public final LifecycleState getDelegate() {
        return state;
    }
    
    public final void handleLifecycleEvent(LifecycleEvent event) {
        final LifecycleState next = stateAfter(event);
        setCurrentState(next);
    }
    
    public final void setCurrentState(LifecycleState state) {
        if (this.state == state) {
            return;
        }
        
        this.state = state;
        if (this.handlingEvent || this.addCount != 0) {
            this.newEventOccurred = true;
            return;
        }
        this.handlingEvent = true;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) this.owner.get();
        if (lifecycleOwner == null) {
            this.handlingEvent = false;
            return;
        }
        while (true) {
            boolean isSynced;
            if (observers.size == 0) {
                isSynced = true;
            } else {
                LifecycleState head = ((MinValueTracker) observers.head.getValue()).minValue;
                LifecycleState tail = ((MinValueTracker) observers.tail.getValue()).minValue;
                isSynced = (head == tail && this.state == tail);
            }
            if (isSynced) {
                this.newEventOccurred = false;
                break;
            }
            this.newEventOccurred = false;
            // bring observers down first, starting from the newest one
            if (this.state.compareTo(((MinValueTracker) this.observers.head.getValue()).minValue) < 0) {
                final NodeList source = this.observers;
                final NodeDescendingIterator descendingIterator = new NodeDescendingIterator(source.tail, source.head);
                source.iterators.put(descendingIterator, false);
                while (descendingIterator.hasNext()
                        && !this.newEventOccurred) {
                    Map.Entry entry = (Map.Entry) descendingIterator.next();
                    MinValueTracker tracker = (MinValueTracker) entry.getValue();
                    while (tracker.minValue.compareTo(this.state) > 0 && !this.newEventOccurred
                        && this.observers.contains(entry.getKey())) {
                        final LifecycleState current = tracker.minValue;
                        final LifecycleEvent event;
                        switch (current) {
                            case INITIALIZED:
                                throw new IllegalArgumentException();
                            case CREATED:
                                event = LifecycleEvent.ON_DESTROY;
                                break;
                            case STARTED:
                                event = LifecycleEvent.ON_STOP;
                                break;
                            case RESUMED:
                                event = LifecycleEvent.ON_PAUSE;
                                break;
                            case DESTROYED:
                                throw new IllegalArgumentException();
                            default:
                                throw new IllegalArgumentException("Unexpected state value " + current);
                        }
                        pushParentState(stateAfter(event));
                        tracker.update(event);
                        popParentState();
                    }
                }
            }
            final Map.Entry tail = this.observers.tail;
            if (!this.newEventOccurred && tail != null && this.state.compareTo(((MinValueTracker) tail.getValue()).minValue) > 0) {
                backwardPass();
            }
        }
        handlingEvent = false;
    }
}
