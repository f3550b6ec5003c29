/*
 * Exposes the list fragment's companion, so callers build tabs with create.
 */
package com.mirovik.qihang.wenbo.cultural.ui

/**
 * 素材分类页签的创建入口：fragmentCreator.create(type, categoryId)
 */
object CulturalElementFragmentFactory {

    val fragmentCreator = CulturalElementListFragment.Companion
}
