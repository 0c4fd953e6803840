/*
 * Builds every screen from one shared layout: onCreateView inflates a base layout with a title and
 * a centre frame, then places the subclass's own layout, from getLayoutId, inside that frame.
 * Android then calls onViewCreated, which hands the whole tree to initViews, so subclass lookups
 * can reach both the base views and their own.
 */
package com.solderio.heart.blessing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solderio.heart.blessing.R

abstract class BaseFragment : Fragment() {

    var rootView: View? = null


    private var titleView: TextView? = null
    /**
     * titleView is set only in onCreateView, so calling this before the view exists throws on the
     * non-null assertion.
     */
    fun setTitle(title: String){
        titleView!!.text = title
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent; the returned rootView is what later reaches onViewCreated and
        // initViews.
        rootView = View.inflate(context, R.layout.fragment_base_layout, null)
        val centerLayout = rootView!!.findViewById<FrameLayout>(R.id.centerLayout)
        titleView = rootView!!.findViewById<TextView>(R.id.title)
        val layoutInflate = View.inflate(context, getLayoutId(), null)
        centerLayout.addView(layoutInflate)
        return rootView
    }
    private val viewCache = mutableMapOf<Int, View>()


    // 确保 initViews 在 onCreateView 之后调用
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    // 抽象方法，子类实现此方法进行视图初始化
    abstract fun initViews(view: View)

    // 获取布局文件ID
    protected abstract fun getLayoutId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        // 清除缓存的视图
        clearViewCache()
    }

    /**
     * Open so a subclass can clear its own cache; onDestroyView calls whichever version is in
     * effect.
     */
    protected open fun clearViewCache() {
        viewCache.clear()
    }

}
