/*
 * Declares a fragment with no members beyond BaseFragment's.
 */
package com.iflytek.component_homework.normal.subject.kawai

import com.iflytek.library_base.fragment.BaseFragment

class EmptyFragment: BaseFragment()
