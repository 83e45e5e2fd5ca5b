/*
 * Finds the Build.VERSION_CODES field whose int value equals the running SDK level, then returns
 * either a NULL_OR_BLANK outcome or text that combines that field's name, the release string and
 * the SDK level.
 */
package atd.n

import android.os.Build

class AndroidVersionCheck : atd.j.a() {
    override fun a(): atd.j.b {
        // Name of the Build.VERSION_CODES constant that matches the running SDK level
        val versionName = Build.VERSION_CODES::class.java
            .fields.find { it.getInt(null) == Build.VERSION.SDK_INT }?.name

        return if (versionName.isNullOrEmpty()) {
            atd.j.b.a(atd.j.b.a.a.NULL_OR_BLANK)
        } else {
            val mainText = String.format(atd.x0.a.a(-908782069873764L),
                versionName, Build.VERSION.RELEASE, Build.VERSION.SDK_INT)

            atd.j.b.b.f.a(atd.j.b.b.f.b(mainText))
        }
    }

    companion object {
        @JvmField
        val TAG: String = atd.x0.a.a(-908966753467492L)
    }
}
