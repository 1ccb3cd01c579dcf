// Stand-in for the B4A library of the same name, written from the project's callers over the Android API.
package uk.co.martinpearman.b4a.androidresources;

/** Made by dbgral and never called. */
public class AndroidResources {
}
