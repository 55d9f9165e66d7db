/*
 * Carries an activity name, which must be set before it is read because lateinit throws otherwise.
 */
package lib.wordbit.events

class FinishEvent {
    lateinit var activityName: String
}
