/*
 * Defines nine integer codes chained from itemCode1 = 7. They take each value from 1 to 9 once, so
 * changing itemCode1 shifts all of them.
 */
package app.changeface2

object ChangeFaceTypeCodes {
    const val itemCode1 = 7
    const val itemCode2 = itemCode1-1
    const val itemCode3 = itemCode1+1
    const val itemCode4 = itemCode2-1
    const val itemCode5 = itemCode4-3
    const val itemCode6 = itemCode1+2
    const val itemCode7 = itemCode4-1
    const val itemCode8 = itemCode7-3
    const val itemCode9 = itemCode5+1

}
