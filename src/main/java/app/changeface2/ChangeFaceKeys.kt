/*
 * Groups integer codes and string keys as compile-time constants in one object, so nothing runs at
 * load time. Many codes are built from earlier ones, so changing a base such as modeCode01,
 * modeCode05 or modeCode08 shifts every code derived from it. Each const val is inlined where it
 * is used, so a change here needs the code that uses it recompiled.
 */
package app.changeface2

object ChangeFaceKeys {
    /**
     * 6-2 = 4, and modeCode02 (1), modeCode03 (3), modeCode32, modeCode33 and modeCode41 are all
     * derived from this value.
     */
    const val modeCode01 = 6-2
    const val modeCode02 = modeCode01-3
    const val modeCode03 = modeCode01-1
    const val modeCode04 = 2
    const val modeCode05 = 5
    const val modeCode06 = 4
    const val modeCode07 = 2
    const val modeCode08 = 1
    const val modeCode09 = modeCode08+modeCode08
    const val modeCode10 = modeCode05-4
    /**
     * 5-11 = -6, so codes here can be negative.
     */
    const val modeCode11 = modeCode05-11
    const val modeCode12 = modeCode05-2
    const val replaceKey = "replace"
    const val pictureKey = "picture"
    const val modeCode13 = 2
    const val modeCode14 = 3
    const val modeCode15 = 2
    const val modeCode16 = 2
    const val modeCode17 = 1
    const val modeCode18 = 5
    const val modeCode19 = modeCode05*2-5
    /**
     * The two modeCode16 terms cancel, giving 5-2+2-3 = 2.
     */
    const val modeCode20 = modeCode19-modeCode16+modeCode16-3
    const val modeCode21 = modeCode12
    const val collectionKey = "collection"
    const val modeCode22 = 4
    const val modeCode23 = 3
    const val modeCode24 = 1
    const val specialKey = "special"
    const val modeCode25 = 33/11+2
    const val modeCode26 = 1
    const val modeCode27 = -5
    const val modeCode28 = 4
    const val modeCode29 = 6
    const val modeCode30 = 7
    const val modeCode31 = 3
    /**
     * The infix shr binds more loosely than *, so this is 6 shr 5 = 0.
     */
    const val modeCode32 = modeCode03*2 shr 5
    /**
     * 3*7+12 = 33, and 33 shr 5 = 1.
     */
    const val modeCode33 = (modeCode03*7+12) shr 5
    const val faceKey = "face"
    const val defaultKey = "default"
    const val modeCode34 = 4
    const val modeCode35 = -2
    const val modeCode36 = 16 shr 3
    /**
     * This is the same string as specialKey, so either constant names the same key.
     */
    const val specialTabKey = "special"
    const val modeCode37 = 6
    const val modeCode38 = 7
    const val modeCode39 = 4
    /**
     * Integer division truncates, so 19/6 = 3, just as 5/2 = 2 further down.
     */
    const val modeCode40 = 19/6
    const val modeCode41 = 3+modeCode02+1-modeCode03
    const val modeCode42 = -4
    const val videoTempKey = "videoTemp"
    const val videoKey = "video"
    const val aipaintKey = "aipaint"
    const val modeCode43 = 5
    const val modeCode44 = 3
    const val modeCode45 = 4
    const val modeCode46 = 4
    const val modeCode47 = 3
    const val modeCode48 = 1
    const val modeCode49 = modeCode09
    const val modeCode50 = modeCode09
    const val modeCode51 = 5/2
    const val modeCode52 = 1
    const val modeCode53 = modeCode19-modeCode12-modeCode52
    const val modeCode54 = 1
    const val modeCode55 = (5-2*3)+modeCode26-modeCode10
    const val modeCode56 = 3
    const val modeCode57 = 1
    const val modeCode58 = 2
    const val callShowKey = "callShow"
    const val modeCode59 = -3

    const val modeCode60 = 3

    const val modeCode61 = 1
}
