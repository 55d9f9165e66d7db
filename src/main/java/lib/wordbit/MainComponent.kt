/*
 * Declares MainActivity as the single injection target of MainModule.
 */
package lib.wordbit

import dagger.Component

/** Fills MainActivity's @Inject fields from MainModule; dagger-compiler generates DaggerMainComponent. */
@Component(modules = [MainModule::class])
interface MainComponent {
    fun inject(activity: MainActivity)
}
