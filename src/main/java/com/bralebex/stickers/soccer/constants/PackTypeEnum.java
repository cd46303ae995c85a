/*
 * Lists thirteen pack categories, the same set ApiInterface has endpoints for.
 */
package com.bralebex.stickers.soccer.constants;

public enum PackTypeEnum {
    NEW,
    ANIMATED,
    ENGLAND,
    SPAIN,
    GERMANY,
    ITALY,
    FRANCE,
    PORTUGAL,
    AMERICA,
    OTHERS,
    NATIONS,
    TURKEY,
    CHAMPIONS2021;
}
