/*
 * Sets the content view from the layout id each subclass returns, right after the superclass
 * onCreate.
 */
package c.a.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
    }

    protected abstract fun getLayoutResId(): Int
}
