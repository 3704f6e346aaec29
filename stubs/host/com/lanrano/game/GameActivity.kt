/*
 * Stand-in for the game that calls the SDK: its Activity loads the native library, as a game
 * does, and hands onCreate, onActivityResult and onResume to NTBase.Instance.
 */
package com.lanrano.game

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanrano.base.NTBase

class GameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        System.loadLibrary("_NTSDK")
        NTBase.Instance.onCreate(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        NTBase.Instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        NTBase.Instance.onResume()
    }
}
