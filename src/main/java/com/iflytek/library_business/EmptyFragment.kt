/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package com.iflytek.library_business

import com.iflytek.library_base.fragment.BaseFragment

class EmptyFragment: BaseFragment()
