/*
 * Declares a fragment that adds nothing to its base fragment.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_base.fragment.BaseFragment

class EmptyFragment : BaseFragment()
