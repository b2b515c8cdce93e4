// Stand-in for AppLovin's carousel card state; it holds nothing here.
package com.applovin.card;

public class InlineCarouselCardState {
}
