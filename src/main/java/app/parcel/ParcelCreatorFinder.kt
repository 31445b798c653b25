/*
 * Fetches a Parcelable type's static CREATOR field by reflection, with the type reified so its
 * class is known.
 */
package app.parcel

import android.os.Parcelable

inline fun <reified T : Parcelable> findCreator(): Parcelable.Creator<T> {
  val creatorField = T::class.java.getDeclaredField("CREATOR")
  // A null receiver reads the static field, and a value that is not a Creator throws.
  return creatorField[null] as? Parcelable.Creator<T>
      ?: throw IllegalArgumentException(
          "Could not access CREATOR field in class ${T::class.qualifiedName}"
      )
}
