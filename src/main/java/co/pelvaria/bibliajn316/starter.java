package co.pelvaria.bibliajn316;

/**
 * The starter service module. Nothing calls into it: the app has no process-wide work to do
 * before its activities.
 */
public class starter {
}
