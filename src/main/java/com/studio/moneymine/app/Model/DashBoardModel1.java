package com.studio.moneymine.app.Model;

/**
 * mywallet.php reply. Nothing calls that endpoint, so no key is known.
 */
public class DashBoardModel1
{
}
