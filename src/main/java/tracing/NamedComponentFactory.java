/*
 * Runs another component's factory inside an Android trace section labelled with the given name,
 * so that creation shows up as one named span in system traces. create opens the section, hands
 * the same container to the wrapped component's factory, and returns its result.
 */
package tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Creates the component inside a trace section named after it; kind 1 is the only kind. */
public final class NamedComponentFactory implements ComponentFactory {
    private final int kind;
    private final Component component;
    private final String name;

    public NamedComponentFactory(int kind, Component component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }

    @Override
    public Object create(ComponentContainer container) {
        Trace.beginSection(name);
        try {
            return component.getFactory().create(container);
        } finally {
            // Ending the section in finally keeps begin and end paired on this thread even when
            // the wrapped factory throws.
            Trace.endSection();
        }
    }
}
