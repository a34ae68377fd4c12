/*
 * Walks every layout resource id, derives the binding class name from it, and inflates it by
 * reflection. Failures are collected instead of stopping at the first, and all of them are
 * reported in a single assertion at the end.
 */
package se.talrolor.garraro

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every committed binding class finds all its views in its layout: data bindings through
 * DataBindingUtil (the app's mapper), view bindings through their static inflate.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // The app theme lets layouts resolve theme attributes during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var checked = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name
            // For example, map_fragment becomes MapFragmentBinding.
            val className = "se.talrolor.garraro.databinding." +
                name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // Layouts without a binding class are skipped and not counted.
            val bindingClass = try { Class.forName(className) } catch (e: ClassNotFoundException) { continue }
            val parent = FrameLayout(context)
            try {
                if (androidx.databinding.ViewDataBinding::class.java.isAssignableFrom(bindingClass)) {
                    // The mapper must return an instance of exactly the derived class, or the
                    // layout counts as failed.
                    val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, field.getInt(null), parent, false)
                    if (binding == null || !bindingClass.isInstance(binding)) failures += "$name: no $className from the mapper"
                } else {
                    // The three-argument inflate takes an attachToParent flag; only the
                    // two-argument form exists for merge layouts.
                    val attached = bindingClass.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    // a <merge> layout's binding only inflates into its parent
                    if (attached != null) attached.invoke(null, inflater, parent, false)
                    else bindingClass.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java).invoke(null, inflater, parent)
                }
                checked++
            } catch (e: Throwable) {
                // Reflection wraps the binding's own exception, so the underlying cause is
                // reported.
                val cause = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                failures += "$name: $cause"
            }
        }
        // Guards against a loop that silently skipped nearly every layout, for instance through a
        // wrong package prefix.
        assertTrue("no binding was checked", checked > 100)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
