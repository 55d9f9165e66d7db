/*
 * Holds nothing but a type string given at construction.
 */
package lib.wordbit.delivery.matching

class DogTouchBtnEvent(val type: String)
