package com.studio.moneymine.app.Model;

/**
 * getoffer.php reply for the bumper offer. Nothing calls it, so no key is known.
 */
public class GetBumperOfferModel1
{
}
