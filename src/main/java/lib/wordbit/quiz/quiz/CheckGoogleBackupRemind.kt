/*
 * Suspends while the container shows its Google backup reminder when needed.
 */
package lib.wordbit.quiz.quiz

suspend fun checkGoogleBackupRemind(container: Container) {
    container.showGoogleBackupRemindIfNeeded()
}
