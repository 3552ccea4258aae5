/*
 * Defines MainActivity as an empty subclass, so all its behaviour comes from sgcard.
 */
package com.welbezo.ljlw.uc;

import com.welbezo.game.sgcard;

public class MainActivity extends sgcard 
{
	
	
}
