/*
 * A no-argument callback whose invocation does nothing.
 */
package lib.wordbit.learning

class ViewCreatedResumedAction : () -> Unit {
    override fun invoke() {

    }
}
