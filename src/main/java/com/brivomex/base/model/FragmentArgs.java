package com.brivomex.base.model;

/**
 * The arguments a page's fragment is created with. The pages that take it (the trade-circle feed)
 * read none, so it carries nothing yet.
 */
public class FragmentArgs {
}
