// Stand-in for Compose's StabilityInferred annotation (Compose is not served); the Compose compiler
// writes it on classes, and nothing here reads it.
package androidx.compose.runtime.internal

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class StabilityInferred(val parameters: Int)
