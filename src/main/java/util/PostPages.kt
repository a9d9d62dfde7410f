@file:JvmName("PostPages")

package util

import model.Booru

/** The page of a post on its booru's site. */
fun getPostPageUrl(booru: Booru, id: Int): String =
    "${booru.scheme}://${booru.host}/index.php?page=post&s=view&id=$id"
