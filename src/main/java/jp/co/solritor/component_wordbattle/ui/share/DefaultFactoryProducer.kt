package jp.co.solritor.component_wordbattle.ui.share
