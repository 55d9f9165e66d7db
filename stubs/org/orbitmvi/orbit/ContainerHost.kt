// Stand-in for orbit-mvi (not served by any registry): the owner of a container.
package org.orbitmvi.orbit

interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
