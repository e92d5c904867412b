/*
 * Holds one entry of the getMoreLWP list, filled by Gson by field name.
 */
package com.selnevio.lwp.icecube.network.response

data class MoreLWPModel(
        val description:String,
        val image:String,
        val name: String,
        val url:String
)
