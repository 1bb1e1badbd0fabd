package SASKernel;

/* A device object of the kernel, as the GUI helpers hand it out. */
public interface ISASObject
{
}
