/*
 * Declares one step that maps a Firebase ComponentRegistrar to a list of components.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Turns a registrar into the components to register. */
public interface RegistrarProcessor {
    List process(ComponentRegistrar componentRegistrar);
}
