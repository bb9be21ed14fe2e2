/*
 * Replacement, written for this project, of the androidx databinding runtime's DataBindingComponent
 * (the runtime is not served by any registry here). The program's layouts use no binding adapters,
 * so the component carries nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
